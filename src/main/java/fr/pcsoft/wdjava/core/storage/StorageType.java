/*
 * MEMORY is the only value, so rows read by a list stay in memory.
 */
package fr.pcsoft.wdjava.core.storage;

/**
 * Où une liste garde les lignes qu'elle a lues.
 */
public enum StorageType
{
	MEMORY
}
