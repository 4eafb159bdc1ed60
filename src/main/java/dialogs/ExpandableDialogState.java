package dialogs;

/**
 * The state of an expandable dialog: the label it shows.
 */
public class ExpandableDialogState {
    public String label;
}
