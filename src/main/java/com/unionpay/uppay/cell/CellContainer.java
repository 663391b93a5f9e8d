/*
 * Holds a list of cell items together with a row height and a numeric cell type; setType stores a
 * CellType code, and the constructor's default equals ECellNormal's code, 2.
 */
package com.unionpay.uppay.cell;

import com.unionpay.uppay.model.UiDimens;

import java.util.ArrayList;
import java.util.List;

public final class CellContainer {
	private List items = null;

	public int height = -2;
	public int cellType = 0;

	/**
	 * Reads UiDimens.iconSize when the object is built, so it gets 40 before UiDimens.init runs
	 * and the converted pixel size afterwards.
	 */
	public CellContainer() {
		this(UiDimens.iconSize);
	}

	public CellContainer(int height) {
		items = new ArrayList();
		cellType =  CellType.ECellNormal.ordinal();
		this.height = height;
	}

	public final int count() {
		return items.size();
	}

	public final void setType(CellType type) {
		cellType = type.code;
	}

	public final void addItem(Object item) {
		this.items.add(item);
	}

	public final List getItems() {
		return items;
	}

}
