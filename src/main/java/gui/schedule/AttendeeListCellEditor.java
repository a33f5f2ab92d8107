/*
 * Edits one attendee in a list: a row of role toggles sits above a name field and a contact field.
 * getListCellEditorComponent loads the given value, or a fresh Attendee when the value is null,
 * into these widgets. getCellEditorValue writes the widget contents back into that same attendee
 * object and returns it. stopCellEditing refuses to end editing until a role is picked. The inner
 * pane keeps the index of the chosen role in step with its toggles.
 */
package gui.schedule;

import controller.LanguageController;

import data.Attendee;
import data.Role;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JList;

import org.zalvetix.rock.AbstractListCellEditor;
import org.zalvetix.rock.ModifiedFlowLayout;
import org.zalvetix.rock.TextField;
import org.zalvetix.rock.ToogleTextTool;

public class AttendeeListCellEditor extends AbstractListCellEditor {


    TextField namefield = new TextField("name");
    TextField contactfield = new TextField("contact");
    AttendeeButtonPane roles = new AttendeeButtonPane();
    /**
     * The object under edit. It is set by getListCellEditorComponent and filled in by
     * getCellEditorValue, so getCellEditorValue relies on a prior load having set it.
     */
    Attendee attendee;

    public AttendeeListCellEditor(){
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        namefield.setAlignmentX(Component.CENTER_ALIGNMENT);
        contactfield.setAlignmentX(Component.CENTER_ALIGNMENT);
        roles.setAlignmentX(Component.CENTER_ALIGNMENT);
        add(roles);
        add(Box.createRigidArea(new Dimension(0, 10)));
        add(namefield);
        add(Box.createRigidArea(new Dimension(0, 10)));
        add(contactfield);

    }

    @Override
    public JComponent getListCellEditorComponent(JList list, Object value,
                                                 int index, boolean isSelected) {
        if(value != null){
            attendee = (Attendee) value;

            roles.setActiveRole(attendee.getRole());

            namefield.setText(attendee.getName());
            contactfield.setText(attendee.getContact());

        }else{
            // A null value stands for a new entry, so a fresh Attendee is made for
            // getCellEditorValue to fill. setActiveRole(null) switches every toggle off, because
            // no role equals null.
            attendee = new Attendee();
            roles.setActiveRole(null);
            namefield.setText(null);
            contactfield.setText(null);
        }
        return this;
    }

    @Override
    public void cancelCellEditing() {

    }

    @Override
    public Object getCellEditorValue() {
        // The fields are set on the object handed in at load time, not on a copy, and that same
        // object is returned.
        attendee.setName(namefield.getText());
        attendee.setContact(contactfield.getText());
        attendee.setRole(roles.getActiveRole());
        return attendee;
    }


    @Override
    public boolean stopCellEditing() {
        // With no toggle chosen, activeRole is -1 and getActiveRole returns null, so editing
        // cannot end until the user picks a role.
        if(roles.getActiveRole() != null){
            return true;
        }
        return false;
    }

    /*
     * Pane of toggle tools, one per role; only one can be active.
     */

    class AttendeeButtonPane extends JComponent{

        /**
         * On an action from any toggle, every other toggle is switched off and the source's index
         * becomes activeRole. This works because tools[i] lines up with Role.values()[i].
         */
        private ActionListener toogleAll = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for(int i = 0; i < tools.length; i++){
                    if(e.getSource() != tools[i]){
                        tools[i].setToogle(false);
                    }else{
                        activeRole = i;
                    }
                }
            }
        };

        private ToogleTextTool[] tools;

        /**
         * -1 means no role is chosen; any other value is an index into both tools and
         * Role.values().
         */
        private int activeRole = -1;

        public AttendeeButtonPane(){
            setLayout(new ModifiedFlowLayout());
            enableEvents(AWTEvent.MOUSE_EVENT_MASK);

            // One toggle is built per Role constant, in declaration order. Each label is looked up
            // under "gui_schedule_" plus the role's string form.
            Role[] roles = Role.values();
            tools = new ToogleTextTool[roles.length];
            for(int i = 0; i < roles.length; i++){
                tools[i] = new ToogleTextTool(roles[i].toString(), LanguageController.getString("gui_schedule_"+roles[i].toString()));
                tools[i].addActionListener(toogleAll);
                add(tools[i]);
            }


        }

        public Role getActiveRole(){
            if(activeRole >= 0){
                return Role.values()[activeRole];
            }else{
                return null;
            }
        }

        /**
         * Example: for the third Role constant, tools[2] goes on, the others go off and activeRole
         * becomes 2. For null, or a role with no match, activeRole stays -1 and all toggles are
         * off.
         */
        public void setActiveRole(Role role){
            Role[] roles = Role.values();
            activeRole = -1;
            for(int i = 0; i < tools.length; i++){
                if(roles[i] == role){
                    tools[i].setToogle(true);
                    activeRole = i;
                }else{
                    tools[i].setToogle(false);
                }
            }

        }

    }

}
