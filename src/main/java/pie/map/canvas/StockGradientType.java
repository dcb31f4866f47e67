/*
 * Lists stock colour gradients with the int codes that ColorTable.make sends to native code. Codes
 * run from 0 to 26 in declaration order, so gtRainbow, the gradient the default ColorTable
 * constructor uses, is 23.
 */
package pie.map.canvas;

public enum StockGradientType {
    gtBlackWhite(0),
    gtRedWhite(1),
    gtGreenWhite(2),
    gtBlueWhite(3),
    gtYellowWhite(4),
    gtPinkWhite(5),
    gtCyanWhite(6),
    gtRedBlack(7),
    gtGreenBlack(8),
    gtBlueBlack(9),
    gtYellowBlack(10),
    gtPinkBlack(11),
    gtCyanBlack(12),
    gtYellowRed(13),
    gtYellowGreen(14),
    gtYellowBlue(15),
    gtGreenBlue(16),
    gtGreenRed(17),
    gtBlueRed(18),
    gtPinkRed(19),
    gtPinkBlue(20),
    gtCyanBlue(21),
    gtCyanGreen(22),
    gtRainbow(23),
    gtGreenOrangeViolet(24),
    gtTerrain(25),
    gtSpectrum(26);
    private int value;
    private StockGradientType(int value){
        this.value=value;
    }
    public int getValue(){
        return this.value;
    }
}
