package com.valtetor.conveniencemedical.views.dragdropgrid;

public interface DragGridBaseAdapter {
    public void reorderItems(int var1, int var2);

    public void setHideItem(int var1);
}

