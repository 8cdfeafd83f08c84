// Stand-in for AndEngine (not the real engine): a pool of reusable items, made by onAllocatePoolItem when empty.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mItems = new ArrayList<>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(T pItem) {
	}

	protected void onHandleRecycleItem(T pItem) {
	}

	public synchronized void batchAllocatePoolItems(int pCount) {
		for (int i = 0; i < pCount; i++) mItems.add(onAllocatePoolItem());
	}

	public synchronized T obtainPoolItem() {
		T item = mItems.isEmpty() ? onAllocatePoolItem() : mItems.remove(mItems.size() - 1);
		onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(T pItem) {
		onHandleRecycleItem(pItem);
		mItems.add(pItem);
	}
}
