package org.telegram.ui.Components;

/** The message input bar. */
public final class ChatActivityEnterView {
    public static final class CommandsMenu {
        public boolean open = true;

        public void close() { open = false; }
    }

    public final CommandsMenu botCommandsMenu = new CommandsMenu();
    public String fieldText = "";

    public void setFieldText(String text) { fieldText = text; }
}
