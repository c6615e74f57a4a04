package task

/** What starting a Satispay payment gives: result.SuccessResult or result.ErrorResult. */
abstract class TaskCompletion
