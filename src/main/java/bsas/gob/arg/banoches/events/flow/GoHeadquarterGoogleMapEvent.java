/*
 * Carries one HeadquarterModel to whoever handles the event. The reference is stored as passed,
 * null included, and returned as is.
 */
package bsas.gob.arg.banoches.events.flow;

import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.models.HeadquarterModel;

public class GoHeadquarterGoogleMapEvent implements Event {

    public GoHeadquarterGoogleMapEvent(HeadquarterModel headquarter) {
        this.headquarterModel = headquarter;
    }

    public HeadquarterModel getHeadquarterModel() {
        return this.headquarterModel;
    }

    // Attributes region
    private HeadquarterModel headquarterModel;
}
