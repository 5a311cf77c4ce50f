/*
 * Implements the task-details model contract but declares no members of its own.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.contract.TaskDetailsActivityContract;

public class TaskDetailsActivityModel implements TaskDetailsActivityContract.TaskDetailsActivityModel {
}
