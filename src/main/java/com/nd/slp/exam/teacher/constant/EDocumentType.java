package com.nd.slp.exam.teacher.constant;

/**
 * The kind of a document resource (document_type); a Document is shown page by page.
 */
public enum EDocumentType {
    Document
}
