/*
 * Paging state for loading a list, with pages of 15 by default. increment moves startIndex forward
 * by one page. In latest-item mode requests start at 0 with size 1 and the index does not move.
 * Added items go to both the displayed list and a backup list, and revert rebuilds the displayed
 * list from the backup. While searching, no further loading is reported.
 */
package Common;

import java.util.ArrayList;
import java.util.List;

public class PackageResult<T> {
	
	/**
	 * list is what is displayed and may be replaced; concreteList keeps every added item so revert
	 * can rebuild list.
	 */
	private List<T> list = new ArrayList<T>();
	private List<T> concreteList = new ArrayList<T>();
	
	private int startIndex;
	private int pageSize = 15;
	private int count;
	
	private boolean shouldGetLatestItem;
	private boolean isGettingMoreItems;
	private boolean isSearching = false;
	
	public int getCount() {
		return count;
	}
	
	public List<T> getList() {
		return list;
	}
	
	public int getStartIndex() {
		// Latest-item mode asks only for the first item, index 0 with page size 1, while the
		// stored startIndex is kept.
		return (shouldGetLatestItem) ? 0 : startIndex;
	}

	
	public int getPageSize() {
		return (shouldGetLatestItem) ? 1 : pageSize;
	}
	
	public void setStartIndex(int index) {
		this.startIndex = index;
	}
	
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public boolean hasMoreObjectsToLoad() {
		// More remain while the total count exceeds what is loaded, for example count 40 with 30
		// loaded; a search always stops loading.
		return !isSearching && count > list.size();
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void increment() {
		if (!shouldGetLatestItem) {
			// With page size 15, starts go 0, 15, 30; in latest-item mode the index stays where it
			// is.
			this.startIndex += pageSize;
		}
	}
	
	public void setShouldGetLatestItem(boolean value) {
		this.shouldGetLatestItem = value;
	}
	
	public boolean getShouldGetLatestItem() {
		return this.shouldGetLatestItem;
	}

	public boolean isLastItemInList(T item) {
		// Compares by reference, not equals, and throws IndexOutOfBoundsException on an empty
		// list.
		return (list.get(list.size() - 1) == item);
	}

	public void setIsGettingMoreItems(boolean value) {
		isGettingMoreItems = value;
	}
	
	public boolean isGettingMoreItems() {
		return (isSearching) ? false : isGettingMoreItems;
	}
	
	public void setGettingMoreItems(boolean value) {
		this.isGettingMoreItems = value;
	}
	
	public void add(T value) {
		this.list.add(value);
		concreteList.add(value);
	}
	
	public void revert() {
		// Builds a fresh list, so any reference to the previous list keeps its old contents.
		this.list = new ArrayList<T>();
		
		for (T item : this.concreteList) {
			this.list.add(item);
		}
	}
	
	public boolean getIsSearching() {
		return this.isSearching;
	}
	
	public void setIsSearching(boolean value) {
		this.isSearching = value;
	}
}
