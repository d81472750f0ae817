/*
 * Represents one solver variable and keeps the rows it appears in, in a growable array without
 * duplicates, maintained by addEntry and removeEntry. setFinalValue fixes the value and asks each
 * kept row to substitute the variable out, and removeFromRows asks each row to substitute another
 * row instead. Both then clear the list by setting the count to zero. reset returns the instance
 * to its initial state for reuse, and comparison orders variables by priority.
 */
package app.solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean resolved;
    public float value;
    public VariableType type;
    public int priority = -1;
    public int lastIndex = -1;
    public int usageCount = 0;
    public boolean finalized = false;
    public final float[] matrix = new float[9];
    public final float[] scratch = new float[9];
    /**
     * Only the first entryCount slots are live; capacity starts at 16 and doubles when full.
     */
    public ArrayRow[] entries = new ArrayRow[16];
    public int entryCount = 0;
    public int mark = 0;

    public SolverVariable(VariableType variableType) {
        this.type = variableType;
    }

    /**
     * Scans for the same row by identity and returns if it is already present. On a full array,
     * such as 16 of 16, the array is copied to 32 slots before appending.
     */
    public final void addEntry(ArrayRow arrayRow) {
        int index = 0;
        while (true) {
            int count = this.entryCount;
            if (index >= count) {
                ArrayRow[] rows = this.entries;
                if (count >= rows.length) {
                    this.entries = (ArrayRow[]) Arrays.copyOf(rows, rows.length * 2);
                }
                ArrayRow[] grownRows = this.entries;
                int last = this.entryCount;
                grownRows[last] = arrayRow;
                this.entryCount = last + 1;
                return;
            }
            if (this.entries[index] == arrayRow) {
                return;
            } else {
                index++;
            }
        }
    }

    /**
     * Shifts later rows left by one to keep their order; a row that is absent leaves everything
     * unchanged.
     */
    public final void removeEntry(ArrayRow arrayRow) {
        int count = this.entryCount;
        for (int index = 0; index < count; index++) {
            if (this.entries[index] == arrayRow) {
                int end = count - 1;
                while (index < end) {
                    ArrayRow[] rows = this.entries;
                    int next = index + 1;
                    rows[index] = rows[next];
                    index = next;
                }
                this.entryCount--;
                return;
            }
        }
    }

    /**
     * Nulls the live slots so the cleared list holds no rows, and zeroes scratch. The type becomes
     * UNKNOWN.
     */
    public final void reset() {
        this.type = VariableType.UNKNOWN;
        this.usageCount = 0;
        this.priority = -1;
        this.lastIndex = -1;
        this.value = 0.0f;
        this.finalized = false;
        int count = this.entryCount;
        for (int index = 0; index < count; index++) {
            this.entries[index] = null;
        }
        this.entryCount = 0;
        this.mark = 0;
        this.resolved = false;
        Arrays.fill(this.scratch, 0.0f);
    }

    /**
     * Ascending by priority: a priority of 2 against 5 gives -3, so the first variable sorts
     * earlier.
     */
    @Override
    public final int compareTo(Object obj) {
        return this.priority - ((SolverVariable) obj).priority;
    }

    /**
     * The value is stored and marked final before the rows are told, and the count is read once so
     * the loop covers exactly the rows held at the start.
     */
    public final void setFinalValue(LinearSystem linearSystem, float finalValue) {
        this.value = finalValue;
        this.finalized = true;
        int count = this.entryCount;
        this.lastIndex = -1;
        for (int index = 0; index < count; index++) {
            this.entries[index].substituteVariable(linearSystem, this, false);
        }
        this.entryCount = 0;
    }

    /**
     * Each held row is told to substitute the given row, and afterwards none are held.
     */
    public final void removeFromRows(LinearSystem linearSystem, ArrayRow arrayRow) {
        int count = this.entryCount;
        for (int index = 0; index < count; index++) {
            this.entries[index].substituteRow(linearSystem, arrayRow, false);
        }
        this.entryCount = 0;
    }

    /**
     * Prints only the priority, so a fresh or reset variable shows "-1".
     */
    @Override
    public final String toString() {
        return "" + this.priority;
    }
}
