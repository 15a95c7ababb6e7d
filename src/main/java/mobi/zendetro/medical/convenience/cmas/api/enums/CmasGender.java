package mobi.zendetro.medical.convenience.cmas.api.enums;

public enum CmasGender {
    MALE,
    FEMALE;

}

