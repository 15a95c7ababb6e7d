/*
 * Adapter contract that DragGridView calls to move items and hide the dragged cell.
 */
package com.valtetor.conveniencemedical.views.dragdropgrid;

/**
 * DragGridView 的适配器：拖动时交换数据并隐藏被拖的格子
 */
public interface DragGridBaseAdapter {
	public void reorderItems(int oldPosition, int newPosition);

	public void setHideItem(int hidePosition);
}
