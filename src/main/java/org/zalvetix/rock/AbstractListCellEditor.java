/*
 * Base type that joins AbstractCellEditor's shared behaviour with the ListCellEditor contract.
 */
package org.zalvetix.rock;

public abstract class AbstractListCellEditor extends AbstractCellEditor implements ListCellEditor {
}
