package app.ui;

/**
 * Type of EventDetailFragment's companion object (EventDetailFragment.Companion), as the detail's
 * listeners read it.
 */
public class EventDetailCompanion {
}
