/*
 * Stores a cache entry's timestamp, count, size and label, set by constructors and read through
 * getters.
 */
package app.cache.meta;

public class CacheEntryMeta {
	
	public CacheEntryMeta(long timestamp, int count, int size, int len) {
		this.timestamp = timestamp;
		this.count = count;
		this.size = size;
	}
	
	public CacheEntryMeta(long timestamp, int count, int size, long len) {
		this.timestamp = timestamp;
		this.count = count;
		this.size = size;
	}
	
	/**
	 * Only constructor setting both size and label.
	 */
	public CacheEntryMeta(long timestamp, int count, int size, String myLabel) {
		this.timestamp = timestamp;
		this.count = count;
		this.size = size;
		this.label = myLabel;
	}
	
	/**
	 * Leaves size at Java's default of 0.
	 */
	public CacheEntryMeta(long timestamp, int count, String myLabel) {
		this.timestamp = timestamp;
		this.count = count;
		this.label = myLabel;
	}

	public long timestamp;
	
	public int count;
	
	public int size;
	
	/**
	 * Null unless one of the two label-taking constructors ran.
	 */
	public String label;
	
	public int getSize() {
		return size;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public String getLabel() {
		return label;
	}
	
	public int getCount() {
		return count;
	}
}
