/*
 * Contract for records that can report newness and save, delete or load themselves through a
 * ContentResolver.
 */
package com.fentato.labolsadelaliga.extra;

import android.content.ContentResolver;

public interface DataBaseEntity {
	public boolean isNew();

	public boolean save(ContentResolver contentResolver);

	public boolean delete(ContentResolver contentResolver);

	public boolean fromDatabase(ContentResolver contentResolver, long id);
}
