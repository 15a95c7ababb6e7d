package com.valtetor.conveniencemedical.util;

public interface OnBlurCompleteListener {
    public void onBlurComplete();
}

