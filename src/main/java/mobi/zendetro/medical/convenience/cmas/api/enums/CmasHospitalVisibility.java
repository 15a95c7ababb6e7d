package mobi.zendetro.medical.convenience.cmas.api.enums;

public enum CmasHospitalVisibility {
    VISIABLE,
    TESTING;

}

