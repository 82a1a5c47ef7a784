/*
 * Lists the three alliance join types, each with a numeric id and a label resource; next and
 * previous step through them by id and wrap around at either end.
 */
package org.pelrirel.android.seasons.alliances;

import org.pelrirel.android.seasons.free.R;

public enum  AllianceJoinType {
    OPEN(1, R.string.join_type_open),
    RESTRICTED(2, R.string.join_type_request),
    CLOSED(3, R.string.join_type_invite);

    /**
     * Ids run 1 to 3 in declaration order, which next and previous rely on.
     */
    private int joinTypeId;
    private int labelResId;

    AllianceJoinType(int id, int labelResId) {
        this.joinTypeId = id;
        this.labelResId= labelResId;
    }

    public int getJoinTypeId() {
        return joinTypeId;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public static AllianceJoinType next(AllianceJoinType current) {
        int nextType = current.getJoinTypeId() + 1;
        // Past the last id it wraps: CLOSED is 3, 3 + 1 = 4 > 3, so OPEN.
        return nextType > CLOSED.getJoinTypeId() ? OPEN : fromId(nextType);
    }

    public static AllianceJoinType previous(AllianceJoinType current) {
        int previousType = current.getJoinTypeId() - 1;
        // OPEN is 1, 1 - 1 = 0 < 1, so CLOSED.
        return previousType < OPEN.getJoinTypeId() ? CLOSED : fromId(previousType);
    }

    public static AllianceJoinType fromId(int type) {
        for (AllianceJoinType joinType : values()) {
            if (joinType.getJoinTypeId() == type) {
                return joinType;
            }
        }
        // An unknown id falls back to OPEN rather than null.
        return OPEN;
    }
}
