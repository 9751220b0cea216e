/*
 * Classifies an Empresa by the short code of its TipoEmpresa, with one predicate for each code
 * from 0 to 4. Every call navigates through EmpresaDados and TipoEmpresa, so both must be
 * non-null.
 */
package selverio.utilities.impl.empresa;

import selverio.model.vo.Empresa;

public class UtilityEmpresa {

	public static boolean isEmpresaIndustria(Empresa empresa) {
		// The literal is boxed to a Short, so this matches only when getCodigo returns a Short
		// with that value.
		return empresa.getEmpresaDados().getTipoEmpresa().getCodigo().equals((short) 2);
	}
	
	public static boolean isEmpresaServicos(Empresa empresa) {
		return empresa.getEmpresaDados().getTipoEmpresa().getCodigo().equals((short) 1);
	}
	
	public static boolean isEmpresaComercio(Empresa empresa) {
		return empresa.getEmpresaDados().getTipoEmpresa().getCodigo().equals((short) 3);
	}
	
	public static boolean isEmpresaAgronegocio(Empresa empresa) {
		return empresa.getEmpresaDados().getTipoEmpresa().getCodigo().equals((short) 0);
	}
	
	public static boolean isEmpresaIndDistMedicamentos(Empresa empresa) {
		return empresa.getEmpresaDados().getTipoEmpresa().getCodigo().equals((short) 4);
	}
	
	
	
}
