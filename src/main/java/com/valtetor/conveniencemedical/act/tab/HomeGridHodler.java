package com.valtetor.conveniencemedical.act.tab;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one home grid cell.
 */
public class HomeGridHodler {
    ImageView mainMenuImage;
    TextView mainMenuText;
}
