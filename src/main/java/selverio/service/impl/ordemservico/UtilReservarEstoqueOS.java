package selverio.service.impl.ordemservico;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoEstoqueGeral;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeItemTransfCentroEstoque;
import selverio.model.vo.ItemTransfCentroEstoque;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.NecessidadeCompra;
import selverio.model.vo.OrdemServico;
import selverio.model.vo.OrdemServicoNecMateriais;
import selverio.model.vo.Produto;
import selverio.model.vo.TransferenciaCentroEstoque;
import selverio.model.vo.Usuario;
import selverio.tools.DateUtil;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Classe responsável por controlar a reserva de estoque da OS
 */
public class UtilReservarEstoqueOS {

	/**
	 * Método responsável pela reserva de estoque da OS
	 */
	public void reservarEstoque(OrdemServico ordemServico, CentroEstoque centroEstoqueDestino, Usuario usuario, Short gerarNecessidadeCompra) throws ExceptionService {
				
		// Verifica se é para reservar o estoque
		Short reservar = ordemServico.getReservarEstoque();
		// Reservation runs only when the OS flag equals 1; a null or any other value leaves the OS
		// untouched, with no transfers or purchase needs.
		if ((reservar != null) && (reservar == 1)) {	

			// Recupera todos os itens de material da OS
			List itensTransferencia = new ArrayList();
			for(OrdemServicoNecMateriais itensReserva : ordemServico.getOrdemServicoNecMateriais()) {
				// Each material line may split across several lots, so one OS line can yield many
				// maps here, tagged by "tipo".
				itensTransferencia.addAll(gerarItensTransferencia(itensReserva, ordemServico.getEmpresa(), itensTransferencia));
			}
			
			// Separa os itens para gerar a transferência de centro de estoque e os itens para necessidade de compra
			List listaReserva    = separaItens(itensTransferencia, 1);
			// Tipo 1 maps become stock transfers and tipo 2 maps become purchase needs; any other
			// tipo would be dropped by both calls.
			List listaNecessidade = separaItens(itensTransferencia, 2);

			// Gera uma nova transferência de centro de estoque para cada origem diferente
			ordemServico.setTransferenciaCentroEstoques(gerarTransferencias(listaReserva, centroEstoqueDestino, ordemServico));

			// Se tem itens para ser gerado necessidade, gera
			if (gerarNecessidadeCompra != null && gerarNecessidadeCompra == 1 && !listaNecessidade.isEmpty()) {
				// When the flag is off, the shortfall is still recorded on each material line
				// through setQuantidadeRemanc, but no NecessidadeCompra is built.
				ordemServico.setNecessidadeCompra(gerarNecessidades(listaNecessidade, ordemServico, usuario));
			}			
		}		
	}

	/**
	 * Consumes lot balances in list order until the needed quantity is covered. For example, need
	 * 10 against lots of 4 and 3 gives maps of 4 and 3 (tipo 1) plus a shortfall of 3 (tipo 2).
	 */
	private List gerarItensTransferencia(OrdemServicoNecMateriais itensNec, Empresa empresa, List reservados) throws ExceptionService {

		// Lista para retornar os itens para serem transferidos de centro de estoque
		List ret = new ArrayList();
		
		// Recupera o saldo de todos lotes de fabricação abertos em todos os centros de estoque para utilizar para retirar os itens para reserva
		List saldosLotes = findSaldosPorLotesFabricacaoAbertos(itensNec.getGradeCor(), empresa);		
		
		// Index into saldosLotes; it also advances when the list is empty, so that case falls
		// straight into the shortfall branch.
		int i = 0;
		
		// Variável que ira controlar a quantidade remanescente de itens para transferir
		Double qtdRemanescente = itensNec.getQuantidade();
		HashMap h;
		
		// A need of zero or less still enters once; with lots present it adds a tipo 1 map holding
		// that quantity, and with no lots it returns an empty list.
		do {
			h = new HashMap();
			

			
			// Se tem saldos de loteFabricação
			if (saldosLotes.size() > 0) {
				
				// Safe only because the shortfall check below returns before i can pass the last
				// lot.
				SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) saldosLotes.get(i);
				// What the earlier lines of the OS take from this lot is not available any more
				Double saldoLote = saldo.getQuantidade() - getQuantidadeReservada(reservados, saldo, itensNec.getGradeCor());
				
				// Se o lote não tem estoque para todo o item, usa todo o saldo do lote
				if (qtdRemanescente > saldoLote) {
					// Strictly greater means a lot that exactly matches goes to the else branch,
					// ending the loop with nothing remaining.
					qtdRemanescente = qtdRemanescente - saldoLote;	
					h.put("quantidade", saldoLote);
				}
				// Se o lote tem estoque para todo o item
				else {					
					h.put("quantidade", qtdRemanescente);	
					qtdRemanescente = 0D;
				}
				
				h.put("loteFabricacao", saldo.getLoteFabricacao());
				h.put("gradeCor", itensNec.getGradeCor());
				h.put("centroEstoque", saldo.getCentroEstoque());
				h.put("valorPrecoMedio", saldo.getValorMedio());
				// Tipo 1 marks a map that becomes a transfer out of this lot's stock centre.
				h.put("tipo", 1);
				ret.add(h);
				
			}			
			i++;

			// Se não tem mais saldo de loteFabricação e tem quantidade remanescente
			// gera necessidade de compra
			if (i >= saldosLotes.size() && qtdRemanescente > 0) {
				HashMap h2 = new HashMap();
				h2.put("quantidade", qtdRemanescente);	
				h2.put("tipo", 2);
				h2.put("gradeCor", itensNec.getGradeCor());
				ret.add(h2);
				itensNec.setQuantidadeRemanc(qtdRemanescente);
				return ret;
			}
		} while (qtdRemanescente > 0);
		
		return ret;
	}

	private Double getQuantidadeReservada(List reservados, SaldoEstoqueGeral saldo, GradeCor gradeCor) {
		Double ret = 0D;
		for (Object o : reservados) {
			HashMap h = (HashMap) o;
			if (gradeCor.equals(h.get("gradeCor")) && saldo.getLoteFabricacao().equals(h.get("loteFabricacao")) && saldo.getCentroEstoque().equals(h.get("centroEstoque"))) {
				ret += (Double) h.get("quantidade");
			}
		}
		return ret;
	}

	/**
	 * Appends to and returns the OS's own transfer list, so transfers already on the OS are reused
	 * and the list must not be null.
	 */
	private List<TransferenciaCentroEstoque> gerarTransferencias(List<HashMap> itensTransferencia, CentroEstoque centroEstoqueDestino, OrdemServico ordemServico) {
		List<TransferenciaCentroEstoque> trasnferenciasCentroEstoque = ordemServico.getTransferenciaCentroEstoques();
		
		for(HashMap h : itensTransferencia) {
			addToTransferenciaCentroEstoque(centroEstoqueDestino, trasnferenciasCentroEstoque, ordemServico, h);
		}
		return trasnferenciasCentroEstoque;
	}
	
	private void addToTransferenciaCentroEstoque(CentroEstoque centroEstoqueDestino, List<TransferenciaCentroEstoque> transferenciasCentroEstoque, OrdemServico ordemServico, HashMap h) {
		
		CentroEstoque centroEstoqueOrigem = (CentroEstoque) h.get("centroEstoque");
		GradeCor gradeCor = (GradeCor) h.get("gradeCor");
		Produto produto = gradeCor.getProdutoGrade().getProduto();
		LoteFabricacao loteFabricacao = (LoteFabricacao) h.get("loteFabricacao");
		Double quantidade = (Double) h.get("quantidade");
		Double valorUnitario = (Double) h.get("valorPrecoMedio");
		
		// Tenta recuperar a transferência de centro estoque já gerada
		TransferenciaCentroEstoque transferenciaCentroEstoque = getTransferencia(transferenciasCentroEstoque, centroEstoqueOrigem, centroEstoqueDestino, ordemServico);
		ItemTransfCentroEstoque itemTransfCentroEstoque = getItemTransferenciaCentroEstoque(transferenciaCentroEstoque, produto);
		getGradeItemTransferenciaCentroEstoque(itemTransfCentroEstoque, gradeCor, loteFabricacao, quantidade, valorUnitario);			
	}

	private TransferenciaCentroEstoque getTransferencia(List<TransferenciaCentroEstoque> transferenciasCentroEstoque, CentroEstoque centroEstoqueOrigem, CentroEstoque centroEstoqueDestino, OrdemServico ordemServico) {
		TransferenciaCentroEstoque ret = null;
		for(TransferenciaCentroEstoque transferencia : transferenciasCentroEstoque) {
			// Matching uses equals on origin and destination only; a matching transfer that
			// belongs to another OS would still be reused.
			if (transferencia.getDestino().equals(centroEstoqueDestino) &&
					transferencia.getOrigem().equals(centroEstoqueOrigem)) {
				ret = transferencia;
				break;
			}
		}
		
		if (ret == null) {
			ret = new TransferenciaCentroEstoque();
			ret.setDestino(centroEstoqueDestino);
			ret.setOrigem(centroEstoqueOrigem);
			ret.setOrdemServico(ordemServico);
			// Registration and transfer dates are both the moment of creation; new grade entries
			// copy the transfer date.
			ret.setDataCadastro(new Date());
			ret.setDataTransferencia(new Date());
			ret.setEmpresa(ordemServico.getEmpresa());			
			transferenciasCentroEstoque.add(ret);
		}
		
		return ret;
	}
	
	private ItemTransfCentroEstoque getItemTransferenciaCentroEstoque(TransferenciaCentroEstoque transferenciaCentroEstoque, Produto produto) {
		ItemTransfCentroEstoque ret = null;
		for(ItemTransfCentroEstoque itemTransferencia : transferenciaCentroEstoque.getItemTransfCentroEstoque()) {
			if (itemTransferencia.getProduto().equals(produto)) {
				ret = itemTransferencia;
				break;
			}
		}
		
		if (ret == null) {
			ret = new ItemTransfCentroEstoque();
			ret.setProduto(produto);
			ret.setTransfCentroEstoque(transferenciaCentroEstoque);
			ret.setDestino(transferenciaCentroEstoque.getDestino());
			ret.setOrigem(transferenciaCentroEstoque.getOrigem());
			transferenciaCentroEstoque.getItemTransfCentroEstoque().add(ret);
		}
		
		return ret;
	}
	
	private void getGradeItemTransferenciaCentroEstoque(ItemTransfCentroEstoque itemTransfCentroEstoque, GradeCor gradeCor, LoteFabricacao loteFabricacao, Double quantidade, Double valorUnitario) {
		GradeItemTransfCentroEstoque ret = null;
		for(GradeItemTransfCentroEstoque gradeItemTransferencia : itemTransfCentroEstoque.getGradeItemTransCentroEst()) {
			// Matching needs both grade and lot equal; the lot comes from the stock balance and is
			// called with equals, so it must not be null here.
			if (gradeItemTransferencia.getGradeCor().equals(gradeCor) &&
				gradeItemTransferencia.getLoteFabricacao().equals(loteFabricacao)) {
				ret = gradeItemTransferencia;
				break;
			}
		}
		
		if (ret == null) {
			ret = new GradeItemTransfCentroEstoque();
			ret.setDataTransferencia(itemTransfCentroEstoque.getTransfCentroEstoque().getDataTransferencia());
			ret.setLoteFabricacao(loteFabricacao);
			ret.setGradeCor(gradeCor);
			ret.setItemTransfCentroEst(itemTransfCentroEstoque);
			// Quantity is set when the entry is new; a repeated grade and lot adds the later
			// amount to the existing quantity.
			ret.setQuantidade(quantidade);
			itemTransfCentroEstoque.getGradeItemTransCentroEst().add(ret);
		} else {
			ret.setQuantidade(ret.getQuantidade() + quantidade);
		}
		
		// Seta a quantidade total das grades do item
		Double quantidadeTotal = 0D;
		for (GradeItemTransfCentroEstoque gradeItemTransfCentroEstoque : itemTransfCentroEstoque.getGradeItemTransCentroEst()) {
			quantidadeTotal += gradeItemTransfCentroEstoque.getQuantidade();
		}
		
		itemTransfCentroEstoque.setQuantidadeTotal(quantidadeTotal);		
	}

	/**
	 * Método que retorna uma lista com os saldos por lotes de fabricação com situação em aberto
	 * 
	 * @param gradeCor - Item para trazer os saldos por lotes
	 * @param empresa - Empresa para trazer os saldos por lotes
	 * @return Lista com os saldos geral de estoque por lote de fabricação
	 * @throws ExceptionService
	 */
	private List findSaldosPorLotesFabricacaoAbertos(GradeCor gradeCor, Empresa empresa) throws ExceptionService {
		Produto produto = (gradeCor != null) ? gradeCor.getProdutoGrade().getProduto() : null;
		// Same product and grade are passed as both range limits to restrict the query to this one
		// grade; only lot balances above zero are returned.
		return SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, gradeCor, gradeCor, new Date(), null, null, null, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 0, (short) 1, null);
	}

	private List separaItens(List itensTransferencia, int tipoItem) {
		List ret = new ArrayList();
		for (Object o : itensTransferencia) {
			HashMap h = (HashMap)o;
			Integer tipo = (Integer)h.get("tipo");
			// Unboxed comparison with the int type; a map without "tipo" would throw
			// NullPointerException here.
			if (tipo == tipoItem){
				ret.add(o);
			}
		}
		return ret;
	}

	/**
	 * One purchase need per shortfall map, with no merging of repeated grades.
	 */
	private List gerarNecessidades(List<HashMap> necessidade, OrdemServico ordemServico, Usuario usuario) {
		List ret = new ArrayList();			
		
		for(HashMap h : necessidade) {
			NecessidadeCompra necessidadeCompra = new NecessidadeCompra();
			necessidadeCompra.setOrdemServico(ordemServico);
			necessidadeCompra.setDataNecessidade(new Date());
			necessidadeCompra.setDataCadastro(new Date());
			necessidadeCompra.setCentroCusto(ordemServico.getCentroCusto());
			necessidadeCompra.setGradeCor((GradeCor)h.get("gradeCor"));
			necessidadeCompra.setQuantidadeNecessidade((Double)h.get("quantidade"));
			necessidadeCompra.setEmpresa(ordemServico.getEmpresa());
			necessidadeCompra.setUsuarioSolicitante(usuario);
			necessidadeCompra.setTipoGeracao((short)1);
			necessidadeCompra.setObservacao("Gerado pela OS com cadastro em:" + DateUtil.dateToStr(ordemServico.getDataCadastro()));

			ret.add(necessidadeCompra);
			
		}
		
		return ret;
	}
}
