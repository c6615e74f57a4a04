/*
 * Supplies the SQL text for a Room SharedSQLiteStatement, chosen by queryId at construction; Room
 * asks createQuery for it when it compiles the statement and then reuses that compiled statement.
 * Ids 0 to 6 target the carrier, order, checklist, payment and passenger tables; 7 to 25 and the
 * default target SystemIdInfo, WorkProgress, workspec and worktag. Callers bind each ? from left
 * to right, so for id 2 position 1 is pdf_path and position 2 is uid.
 */
package app.orders.sync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkSpecQuery extends SharedSQLiteStatement {

    public final int queryId;

    public WorkSpecQuery(RoomDatabase roomDatabase, int queryId) {
        super(roomDatabase);
        this.queryId = queryId;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // queryId is final, so an instance always yields the same SQL; any id outside 0 to 25,
        // negatives included, falls to the worktag delete.
        switch (this.queryId) {
            case 0: return "DELETE FROM `carrier` WHERE order_uid = ? AND trip_uid = ?";
            case 1: return "DELETE FROM `order` WHERE number = ?";
            case 2: return "UPDATE `order` SET pdf_path=? WHERE uid = ?";
            case 3: return "DELETE FROM `trip_checklist_item` WHERE order_number = ? AND trip_uid = ?";
            case 4: return "DELETE FROM payment_paypal WHERE id = ?";
            case 5: return "DELETE FROM payment_credit_card WHERE id = ?";
            case 6: return "DELETE FROM passenger_suggestions WHERE first_name = ? AND last_name = ?";
            case 7: return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 8: return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 9: return "DELETE from WorkProgress where work_spec_id=?";
            case 10: return "DELETE FROM WorkProgress";
            case 11: return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 12: return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            // 9223372036854775807 is Long.MAX_VALUE; the row changes only when the bound
            // generation equals next_schedule_time_override_generation, so a row with a different
            // generation keeps its override.
            case 13: return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 14: return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 15: return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            // A row in state 2, 3 or 5 is deleted only when no dependency row names it as
            // prerequisite of a work spec outside those states; for example, spec A in state 2
            // with dependent B in state 0 stays, and goes once B also reaches 2, 3 or 5.
            case 16: return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 17: return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 18: return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 19: return "DELETE FROM workspec WHERE id=?";
            case 20: return "UPDATE workspec SET state=? WHERE id=?";
            // SQLite evaluates every SET expression against the row as it was, so the CASE sees
            // the old state: a row in state 1 gets stop_reason 1, any other gets -256, and both
            // end in state 5.
            case 21: return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 22: return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 23: return "UPDATE workspec SET output=? WHERE id=?";
            case 24: return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            case 25: return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            default: return "DELETE FROM worktag WHERE work_spec_id=?";
        }
    }
}
