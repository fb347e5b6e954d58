/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.ti.selection;

import javax.tv.service.selection.ServiceContext;

import org.bluray.ti.Title;

/** Starts titles: the running title's applications stop and the new title's start. */
public interface TitleContext extends ServiceContext {
    void start(Title title, boolean startPlayList) throws SecurityException;
}
