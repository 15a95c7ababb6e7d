package mobi.zendetro.medical.convenience.cmas.api.enums;

public enum CmasThirdAccountType {
    TENCENT_WEIXIN;

}

