package picker;

/**
 * Picker follow-ups: kind 2 confirms the chat just added, the others refresh the list after the
 * spans changed.
 */
public final class PickerAction implements Runnable {

    public final RecipientPicker picker;
    public final int kind;

    public PickerAction(RecipientPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            picker.onChatSelected();
        } else {
            picker.updateList(true, false);
        }
    }
}
