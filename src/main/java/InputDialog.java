/**
 * Modal popup of text fields: the one field of newPrompt or the form of showChoice, one field
 * per label. The left soft key fires positive, the right one negative.
 */
public final class InputDialog
    extends Container
{
    public EditField textField;  ///< The prompt's field; a form's first field.
    public boolean choiceMode;   ///< True for the form of showChoice.
    private String title;        ///< Title bar text, or null.
    private MenuItem positive;   ///< Left soft key item.
    private MenuItem negative;   ///< Right soft key item.

    public InputDialog(String label, MenuItem positive, MenuItem negative, int id)
    {
        this(null, new String[] { label }, null, positive, negative);
    }

    /**
     * @param labels Label of each field, in the order getValue reads them.
     */
    public InputDialog(String title, String[] labels, int[] values, MenuItem positive, MenuItem negative)
    {
        super(0, 0, AppCanvas.width - 16, 0);
        this.title = title;
        this.positive = positive;
        this.negative = negative;
        int y = Theme.barHeight + padding;
        for (int i = 0; i < labels.length; i++)
        {
            EditField field = new EditField(labels[i], false, y);
            field.width = width - 2 * padding;
            y += field.height + padding;
            add(field, i == 0);
        }
        height = y + Theme.barHeight;
        textField = (EditField)selected;
    }

    public String getValue(int index)
    {
        return ((EditField)components.elementAt(index)).getText();
    }

    public boolean keyPressed(int key)
    {
        if (key == -6 || key == -7)
        {
            (key == -6 ? positive : negative).fire();
        }
        else
        {
            super.keyPressed(key);
        }
        return true;
    }

    public void paint()
    {
        paintFrame(title, positive, negative);
        super.paint();
    }
}
