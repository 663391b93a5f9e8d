/*
 * Enumerates cell kinds, each with a code equal to its position in the declaration, from 0 to 6.
 */
package com.unionpay.uppay.cell;

public enum CellType {
	ECellTitle(0),ECellTail(1),ECellNormal(2),ECellContainBtn(3),ECellContainChkBox(4),ECellContainEditText(5),ECellCardDetail(6);
	public int code = 0;
	private CellType(int code){ this.code = code; }
}
