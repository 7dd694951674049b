/*
 * Carries one boolean, set at construction and changeable later, telling whether a message is new.
 */
package com.belrebex.core.eventbus;

public class EventMessage {

    private boolean isNewMessage;

    public EventMessage(boolean isNewMessage){
        this.isNewMessage = isNewMessage;
    }

    public boolean isNewMessage() {
        return isNewMessage;
    }

    public void setNewMessage(boolean newMessage) {
        isNewMessage = newMessage;
    }
}
