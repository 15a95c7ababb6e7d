package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.support.v4.app.Fragment;

public class AdvertuseInfoFragment
extends Fragment {
}

