// Stand-in for AndEngine (not the real engine): array helpers.
package org.andengine.util.adt.array;

public class ArrayUtils {
	public static boolean contains(int[] pArray, int pValue) {
		for (int v : pArray) {
			if (v == pValue) return true;
		}
		return false;
	}
}
