/*
 * Joins the empty editor interface with the list cell editor contract.
 */
package org.zalvetix.rock.mEdLay;

import org.zalvetix.rock.ListCellEditor;

public interface MEdLayListEditor extends MEdLayEditor, ListCellEditor
{
}
