/*
 * Issues increasing selection ids. isCurrent is true only for the most recently issued id.
 */
package com.cz.legazy.Utlis;

public final class EpgRequestCoordinator {
    private long currentSelection;

    public long beginSelection() {
        currentSelection++;
        return currentSelection;
    }

    public boolean isCurrent(long selectionId) {
        return selectionId == currentSelection;
    }
}
