package app.core;

/** Owner of a suspending call that a ResumeContinuation re-enters. */
public interface ResumeOwner {
    Object handleResult(ResumeContinuation continuation);
}
