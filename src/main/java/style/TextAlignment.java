package style;

// The text alignments that app.frame.StyleSwitchMap switches over, in the order of its cases.
public enum TextAlignment {
    Center, Right, Left
}
