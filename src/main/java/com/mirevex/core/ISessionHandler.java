/*
 * Callbacks for a session's lifecycle: opening and closing each report a start, a failure and
 * completion.
 */
package com.mirevex.core;

public interface ISessionHandler
{
    void onSessionOpening(MireVexSession session);
    void onSessionOpenFailed(MireVexSession session);
    void onSessionOpened(MireVexSession session);
    void onSessionClosing(MireVexSession session);
    void onSessionCloseFailed(MireVexSession session);
    void onSessionClosed(MireVexSession session);
}
