package com.valtetor.conveniencemedical.act.tab;

import android.widget.ImageView;
import android.widget.TextView;

public class HomeGridHodler {
    ImageView mainMenuImage;
    TextView mainMenuText;
}

