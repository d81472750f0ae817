package style;

// The frame styles that app.frame.StyleSwitchMap switches over, in the order of its cases.
public enum ImageStyle {
    WhiteBottomStrip, BlackBottomStrip, Polaroid, WhiteFullBorder, BlackFullBorder, FilmStrip, GoldThin, Minimal
}
