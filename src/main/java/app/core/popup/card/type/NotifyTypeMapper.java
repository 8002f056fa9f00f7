package app.core.popup.card.type;

public class NotifyTypeMapper {

    /** Temperature (3) and privacy (7) cards get the warning style 2; the others style 1. */
    public static int getStyleType(int cardType) {
        return cardType == 3 || cardType == 7 ? 2 : 1;
    }
}
