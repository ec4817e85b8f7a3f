/*
 * Carries a headquarter's name and id as two strings, kept in the branchName and branchId fields.
 */
package bsas.gob.arg.banoches.events.flow;

import bsas.gob.arg.banoches.events.Event;

/**
 * Evento para ir a los oradores de una sede
 */
public class GoHeadquarterSpeakersEvent implements Event{
    /**
     * The name comes first and the id second; both are strings, so swapped arguments still
     * compile.
     */
    public GoHeadquarterSpeakersEvent(String HeadquarterName, String HeadquarterId) {
        this.branchName = HeadquarterName;
        this.branchId = HeadquarterId;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    private String branchName;
    private String branchId;
}
