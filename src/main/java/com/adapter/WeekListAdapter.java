package com.adapter;

/** The week list of the v1 plan details: like the note list, its screen gives it no rows. */
public class WeekListAdapter extends NoteListAdapter {
}
