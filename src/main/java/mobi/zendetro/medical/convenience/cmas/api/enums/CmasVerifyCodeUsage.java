package mobi.zendetro.medical.convenience.cmas.api.enums;

public enum CmasVerifyCodeUsage {
    REGISTER,
    RESET_PASSWORD,
    MODIFY_MOBILE,
    BIND_THIRD_ACCOUNT;

}

