/*
 * Declares an empty public class with no fields or methods.
 */
package zensavio;

public class MakeIndex {
}
