// Stands in for a part of the in-app survey library com.talsano.surveys that the sources lack: one column
// (answer option) of a matrix question.
package com.talsano.surveys.entities.survey.questions.question.matrix

class MatrixColumn(@JvmField val id: Long, @JvmField val name: String?) : java.io.Serializable
