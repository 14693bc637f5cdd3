// Stand-in for JEI's IFocusGroup (JEI can't be had here): the ingredients a view is focused on, none here.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
