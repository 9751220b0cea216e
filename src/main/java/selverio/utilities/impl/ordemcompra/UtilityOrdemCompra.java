/*
 * Gives one entry point for OrdemCompra calculations. Each call creates a new
 * AuxCalcImpostosOrdemCompra or AuxCalcPrevVencimentosOC and forwards its arguments unchanged, so
 * nothing carries over between calls. The tax, total, apportioning and value methods go to
 * AuxCalcImpostosOrdemCompra. getVencimentosOrdemCompra goes to
 * AuxCalcPrevVencimentosOC.calcPrevVencimentosOC.
 */
package selverio.utilities.impl.ordemcompra;

import java.util.List;

import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.OrdemCompra;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.model.vo.UnidadeFederativa;

public class UtilityOrdemCompra {

	/**
	 * The list overload passes back the list the helper returns. The single-item overload below
	 * returns void.
	 */
	public List calcularImpostosFiscaisItOrdemCompra(List itensNota, UnidadeFatFornecedor fornecedor,
			UnidadeFederativa ufEmpresa, EmpresaContabilidade empresaContabilidade) throws ExceptionService, 
	ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionCalculoICMS {
		AuxCalcImpostosOrdemCompra calcImpostos = new AuxCalcImpostosOrdemCompra();
		return calcImpostos.calcularImpostosFiscaisItOrdemCompra(itensNota, fornecedor, ufEmpresa, empresaContabilidade);
	}
	
	public void calcularImpostosFiscaisItOrdemCompra(ItemOrdemCompra item ,UnidadeFatFornecedor fornecedor, 
			UnidadeFederativa ufEmpresa, EmpresaContabilidade empresaContabilidade) throws ExceptionService, 
			ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionCalculoICMS {
		AuxCalcImpostosOrdemCompra calcImpostos = new AuxCalcImpostosOrdemCompra();
		calcImpostos.calcularImpostosFiscaisItOrdemCompra(item, fornecedor, ufEmpresa, empresaContabilidade);
	}
	
	public Double getValorTotalItens(List itens){
		AuxCalcImpostosOrdemCompra calcImpostos = new AuxCalcImpostosOrdemCompra();
		return calcImpostos.getValorTotalItens(itens);
	}
	
	public List getVencimentosOrdemCompra(OrdemCompra oc) {
		AuxCalcPrevVencimentosOC calcPrevVenc = new AuxCalcPrevVencimentosOC();
		return calcPrevVenc.calcPrevVencimentosOC(oc);
	}
	
	/**
	 * Each of the four amounts (desc, desp, frete, seg) arrives as a value, a percentage and a
	 * short type code, and they are forwarded to the helper in this same order. All of these are
	 * double or short, so swapping two of them still compiles, and the call order must be kept
	 * exactly.
	 */
	public void ratearValoresAcessorios(List<ItemOrdemCompra> itens, double valorDesc, double percDesc, short tipoDesc,
			double valorDesp, double percDesp, short tipoDesp, double valorFrete, 
			double percFrete, short tipoFrete, double valorSeg, double percSeg, short tipoSeg) throws ExceptionService {				
		new AuxCalcImpostosOrdemCompra().ratearValoresAcessorios(itens, valorDesc, percDesc, tipoDesc,
				valorDesp, percDesp, tipoDesp, valorFrete, percFrete, tipoFrete, valorSeg, percSeg, tipoSeg);
	}
	
	public void calculoValoresOrdemCompra(List<ItemOrdemCompra> itens) throws ExceptionService {		
		new AuxCalcImpostosOrdemCompra().calculoValoresOrdemCompra(itens);
	}
	
}
