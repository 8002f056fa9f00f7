/*
 * Builds one popup statistics record and sends it as a query-style string.
 */
package app.core.stats.report.popup;

import core.app.stats.StatsReporter;

/** action 1 = show; source 1 = notification bar, 2 = feature card. */
public class StatsEvent {
    public byte action;
    public byte cardType;
    public byte source;

    public void setAction(byte action) {
        this.action = action;
    }

    public void setCardType(byte cardType) {
        this.cardType = cardType;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public void report() {
        // Bytes concatenate as signed decimal numbers, so action 1, card 3, source 2 gives
        // "action=1&card=3&source=2".
        StatsReporter.report("popup", "action=" + action + "&card=" + cardType + "&source=" + source);
    }
}
