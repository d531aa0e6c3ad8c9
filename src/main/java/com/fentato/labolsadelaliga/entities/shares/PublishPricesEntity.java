/*
 * Loads the highest and lowest "prize" among the shares-team rows from the content provider and
 * rounds each through NumberUtils.getDecimalNumber. The constructor loads the values immediately.
 */
package com.fentato.labolsadelaliga.entities.shares;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fentato.labolsadelaliga.extra.NumberUtils;
import com.fentato.labolsadelaliga.provider.DataContract;

public class PublishPricesEntity {

    public double minPublishPrice;
    public double maxPublishPrice;

    public PublishPricesEntity(ContentResolver cr) {
        fromDatabase(cr);
    }

    public boolean fromDatabase(ContentResolver cr) {

        Cursor c = cr.query(DataContract.SharesTeam.getSharesTeamUri(), null, null, null, "prize DESC");

        if (c != null) {

            try {
                // With no rows or a null cursor, both prices stay 0.0.
                if (!c.moveToFirst())
                    return false;

                int count = c.getCount();

                // Rows are sorted by prize descending: first is the highest, last the lowest
                c.moveToFirst();
                maxPublishPrice = c.getFloat(c.getColumnIndex("prize"));
                maxPublishPrice = Double.valueOf(NumberUtils.getDecimalNumber(maxPublishPrice));

                // Rows are sorted descending, so the last row holds the lowest prize. With a
                // single row, count - 1 is 0 and min equals max.
                c.moveToPosition(count - 1);
                minPublishPrice = c.getFloat(c.getColumnIndex("prize"));
                minPublishPrice = Double.valueOf(NumberUtils.getDecimalNumber(minPublishPrice));

            } finally {
                c.close();
            }
        }

        return false;
    }

}
