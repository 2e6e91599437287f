/*
 * Fragment pager whose pages are the rows of a Cursor. The count is the row count, each page is
 * built by the subclass from the cursor moved to that row, and item ids come from the _ID column.
 * Instantiated page objects are mapped to their row ids in objectIds, so getItemPosition can look
 * up where a row now sits through positionById, and destroyItem drops the mapping. A null cursor
 * leaves the adapter empty.
 */
package com.mivorio.dev84484.app320781;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter {

	protected SparseIntArray positionById;
	protected HashMap objectIds;

	protected Cursor cursor;
	protected boolean cursorValid;
	protected int idColumn;

	protected Context context;

	public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
		super(fm);

		objectIds = new HashMap();

		boolean cursorPresent = cursor != null;
		this.cursor = cursor;
		this.cursorValid = cursorPresent;
		this.context = context;
		// getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no _ID column;
		// with no cursor the column stays -1 and isn't read, because cursorValid is false.
		this.idColumn = cursorPresent ? cursor.getColumnIndexOrThrow(BaseColumns._ID) : -1;
	}

	public abstract Fragment createFragment(Cursor cursor);

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		objectIds.remove(object);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return this.cursorValid ? this.cursor.getCount() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		if (cursorValid) {
			cursor.moveToPosition(position);
			return createFragment(cursor);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		if (this.cursorValid && cursor.moveToPosition(position)) {
			return this.cursor.getInt(idColumn);
		}
		return super.getItemId(position);
	}

	@Override
	public int getItemPosition(Object object) {
		Integer id = (Integer) objectIds.get(object);
		if (id == null || positionById == null) {
			// POSITION_NONE tells the pager the page is gone, so it is destroyed and rebuilt.
			return POSITION_NONE;
		}
		return positionById.get(id, POSITION_NONE);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (!this.cursorValid) {
			throw new IllegalStateException("this should only be called when the cursor is valid");
		}
		if (!this.cursor.moveToPosition(position)) {
			throw new IllegalStateException("couldn't move cursor to position " + position);
		}

		// Get the current id
		int id = this.cursor.getInt(idColumn);

		Object object = super.instantiateItem(container, position);
		objectIds.put(object, id);
		return object;
	}
}
