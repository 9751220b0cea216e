/*
 * reservarEstoque walks the order's grades and calls reservarGrade for each one. reservarGrade
 * takes balances in turn and, through the helpers, finds or creates the transfer for each origin
 * and destination pair and the item for the product, then appends one grade line per lot taken.
 * The order's transfer list is both the output and shared state: getQuantidadeReservada reads it
 * back, so quantity already given to earlier grades from the same centre, colour grade and lot is
 * not counted again. The objects are only built in memory on the order.
 */
package selverio.service.impl.pedido;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoEstoqueGeral;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeItemPedido;
import selverio.model.vo.GradeItemTransfCentroEstoque;
import selverio.model.vo.ItemPedido;
import selverio.model.vo.ItemTransfCentroEstoque;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.Pedido;
import selverio.model.vo.Produto;
import selverio.model.vo.TransferenciaCentroEstoque;
import selverio.model.vo.Usuario;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Reserves the stock of an order: the quantity of each grade marked for reservation is taken from
 * the open manufacturing-lot balances of the other stock centres, in the order the balances come,
 * and moved by stock-centre transfers (one per origin) into the reservation centre. The transfers
 * are kept on the order.
 */
public class UtilReservaEstoque {

	/**
	 * Returns the quantities that found no balance (maps with gradeCor and quantidade). Unless
	 * gerarNecessidadeCompra is 1, when those are to become purchase needs, a shortfall stops the
	 * reservation with ExceptionService.
	 */
	public List<HashMap> reservarEstoque(Pedido pedido, CentroEstoque centroEstoqueDestino, Usuario usuario, Short gerarNecessidadeCompra, Date dataReserva)
			throws ExceptionService {
		// Collects one map per grade left short.
		List<HashMap> faltas = new ArrayList<HashMap>();
		// An order whose flag is not exactly 1 gets an empty list back, before the destination is
		// even checked.
		if (pedido.getReservarEstoque() == null || pedido.getReservarEstoque().shortValue() != 1) {
			return faltas;
		}
		if (centroEstoqueDestino == null) {
			throw new ExceptionService("Informe o Centro de Estoque de reserva do pedido.");
		}
		// A null dataReserva means now. The date is used both to read balances and as the transfer
		// date.
		Date data = dataReserva != null ? dataReserva : new Date();
		// The list must exist because every helper below reads it and appends to it.
		if (pedido.getTransferencias() == null) {
			pedido.setTransferencias(new ArrayList<TransferenciaCentroEstoque>());
		}

		for (ItemPedido item : pedido.getItemPedido()) {
			for (GradeItemPedido grade : item.getGradeItemPedido()) {
				// A grade is skipped only when its flag is exactly 0; null counts as reserve.
				if (grade.getReservarEstoque() != null && grade.getReservarEstoque().shortValue() == 0) {
					continue;
				}
				Double falta = reservarGrade(pedido, grade.getGradeCor(), grade.getQuantidade(), centroEstoqueDestino, data);
				if (falta > 0) {
					HashMap h = new HashMap();
					h.put("gradeCor", grade.getGradeCor());
					h.put("quantidade", falta);
					faltas.add(h);
				}
			}
		}

		// The check runs after all grades are processed, so the message names every short product.
		// Transfers built for the other grades are already on the order when it throws.
		if (!faltas.isEmpty() && (gerarNecessidadeCompra == null || gerarNecessidadeCompra.shortValue() != 1)) {
			StringBuilder produtos = new StringBuilder();
			for (HashMap h : faltas) {
				Produto produto = ((GradeCor) h.get("gradeCor")).getProdutoGrade().getProduto();
				// Each shortfall adds a line of the form "identifier - name: quantity".
				produtos.append("\n").append(produto.getIdentificador()).append(" - ").append(produto.getNome()).append(": ").append(h.get("quantidade"));
			}
			throw new ExceptionService("Saldo insuficiente para reservar o estoque dos produtos:" + produtos);
		}
		return faltas;
	}

	/**
	 * Moves what the balances allow and returns the quantity left without balance.
	 */
	private Double reservarGrade(Pedido pedido, GradeCor gradeCor, Double quantidade, CentroEstoque destino, Date data) throws ExceptionService {
		// A null quantity becomes 0, so the loop stops at once and no shortfall is reported.
		double restante = quantidade != null ? quantidade : 0D;
		Produto produto = gradeCor.getProdutoGrade().getProduto();
		// Fetches lot-level balances with quantity above zero, quantities only, for this single
		// product and colour grade in the order's company at the given date.
		List saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, gradeCor, gradeCor, data, null, null, null, pedido.getEmpresa(),
				pedido.getEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
				EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 0, (short) 1, null);
		for (Object o : saldos) {
			// Stops as soon as the grade is fully covered; later balances are left untouched.
			if (restante <= 0) {
				break;
			}
			SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) o;
			// Skips balances with no centre, balances in the destination itself, which would be a
			// transfer to itself, and empty balances.
			if (saldo.getCentroEstoque() == null || saldo.getCentroEstoque().equals(destino) || saldo.getQuantidade() == null || saldo.getQuantidade() <= 0) {
				continue;
			}
			// The fetched balance does not include transfers built in memory, so what this order
			// already takes from the same centre, grade and lot is subtracted. For example, a
			// balance of 10 with 4 already taken leaves 6; with 8 still needed, 6 is taken and 2
			// carries on to the next balance.
			double disponivel = saldo.getQuantidade() - getQuantidadeReservada(pedido, saldo, gradeCor);
			if (disponivel <= 0) {
				continue;
			}
			double qtd = Math.min(restante, disponivel);
			TransferenciaCentroEstoque transferencia = getTransferencia(pedido, saldo.getCentroEstoque(), destino, data);
			ItemTransfCentroEstoque item = getItemTransferencia(transferencia, produto);
			addGrade(item, gradeCor, saldo.getLoteFabricacao(), qtd, data);
			restante -= qtd;
		}
		return restante;
	}

	/**
	 * Matches transfers on origin only, and grade lines on colour grade and lot, where a null lot
	 * matches only a null lot.
	 */
	private double getQuantidadeReservada(Pedido pedido, SaldoEstoqueGeral saldo, GradeCor gradeCor) {
		double total = 0D;
		LoteFabricacao lote = saldo.getLoteFabricacao();
		for (TransferenciaCentroEstoque transferencia : pedido.getTransferencias()) {
			if (!saldo.getCentroEstoque().equals(transferencia.getOrigem())) {
				continue;
			}
			for (ItemTransfCentroEstoque item : transferencia.getItemTransfCentroEstoque()) {
				for (GradeItemTransfCentroEstoque g : item.getGradeItemTransCentroEst()) {
					if (gradeCor.equals(g.getGradeCor()) && (lote == null ? g.getLoteFabricacao() == null : lote.equals(g.getLoteFabricacao()))) {
						total += g.getQuantidade();
					}
				}
			}
		}
		return total;
	}

	/**
	 * Keeps one transfer per origin and destination pair. A new one records now as its
	 * registration date and data as its transfer date, and is appended to the order.
	 */
	private TransferenciaCentroEstoque getTransferencia(Pedido pedido, CentroEstoque origem, CentroEstoque destino, Date data) {
		for (TransferenciaCentroEstoque transferencia : pedido.getTransferencias()) {
			if (transferencia.getOrigem().equals(origem) && transferencia.getDestino().equals(destino)) {
				return transferencia;
			}
		}
		TransferenciaCentroEstoque transferencia = new TransferenciaCentroEstoque();
		transferencia.setOrigem(origem);
		transferencia.setDestino(destino);
		transferencia.setPedido(pedido);
		transferencia.setDataCadastro(new Date());
		transferencia.setDataTransferencia(data);
		transferencia.setEmpresa(pedido.getEmpresa());
		transferencia.setItemTransfCentroEstoque(new ArrayList<ItemTransfCentroEstoque>());
		pedido.getTransferencias().add(transferencia);
		return transferencia;
	}

	/**
	 * Keeps one item per product within a transfer; a new item copies the transfer's origin and
	 * destination.
	 */
	private ItemTransfCentroEstoque getItemTransferencia(TransferenciaCentroEstoque transferencia, Produto produto) {
		for (ItemTransfCentroEstoque item : transferencia.getItemTransfCentroEstoque()) {
			if (item.getProduto().equals(produto)) {
				return item;
			}
		}
		ItemTransfCentroEstoque item = new ItemTransfCentroEstoque();
		item.setProduto(produto);
		item.setTransfCentroEstoque(transferencia);
		item.setOrigem(transferencia.getOrigem());
		item.setDestino(transferencia.getDestino());
		item.setGradeItemTransCentroEst(new ArrayList<GradeItemTransfCentroEstoque>());
		transferencia.getItemTransfCentroEstoque().add(item);
		return item;
	}

	/**
	 * A new line is appended on every call, even for the same grade and lot, and the item total is
	 * then recomputed as the sum of all its lines; lines of 6 and 2 give 8.
	 */
	private void addGrade(ItemTransfCentroEstoque item, GradeCor gradeCor, LoteFabricacao loteFabricacao, Double quantidade, Date data) {
		GradeItemTransfCentroEstoque grade = new GradeItemTransfCentroEstoque();
		grade.setItemTransfCentroEst(item);
		grade.setGradeCor(gradeCor);
		grade.setLoteFabricacao(loteFabricacao);
		grade.setDataTransferencia(data);
		grade.setQuantidade(quantidade);
		item.getGradeItemTransCentroEst().add(grade);
		double total = 0D;
		for (GradeItemTransfCentroEstoque g : item.getGradeItemTransCentroEst()) {
			total += g.getQuantidade();
		}
		item.setQuantidadeTotal(total);
	}
}
