/*
 * Implemented by the screen behind InterviewDetailsPopupView, which calls showInterviewDetails
 * once it is built and the other two from its buttons after closing.
 */
package com.zendetor.job.widget.popup;

/** What the interview details popup asks its screen to do. */
public interface JobsMenuPopupViewListener {

    void showInterviewDetails();

    /** Accept (1) or reject (2) the invitation for this job. */
    void confirmInterviewDetails(String jobId, int confirmStatus);

    /** Join the video interview of this invitation. */
    void video(int id, String resumeId, String companyId, String jobId, String toName);
}
